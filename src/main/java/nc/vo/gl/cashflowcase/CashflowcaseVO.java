package nc.vo.gl.cashflowcase;

public class CashflowcaseVO implements java.io.Serializable {
}
