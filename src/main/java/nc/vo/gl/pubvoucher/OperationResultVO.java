package nc.vo.gl.pubvoucher;

public class OperationResultVO implements java.io.Serializable {
}
