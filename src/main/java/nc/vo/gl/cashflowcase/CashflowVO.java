package nc.vo.gl.cashflowcase;

public class CashflowVO implements java.io.Serializable {
}
