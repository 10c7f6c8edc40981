package nc.vo.gl.accbook;

public class CurrTypeConst implements java.io.Serializable {
}
