package nc.vo.glcom.sorttool;

public class CVoSortTool implements java.io.Serializable {
}
