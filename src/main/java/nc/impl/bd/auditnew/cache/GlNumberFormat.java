package nc.impl.bd.auditnew.cache;

/**
 * 审计导出用的数值格式化，即总账的GlNumberFormat
 */
public class GlNumberFormat extends nc.ui.glcom.numbertool.GlNumberFormat {

}
