package nc.vo.gl.cashflowcase;

public class AccsubjVO implements java.io.Serializable {
}
