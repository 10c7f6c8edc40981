package nc.ui.gl.squencebooks;

/**
 * 序时账模型；服务端只用它作日志的类别。
 */
public class SquenceModel {
}
