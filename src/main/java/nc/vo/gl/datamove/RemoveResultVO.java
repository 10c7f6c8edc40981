package nc.vo.gl.datamove;

public class RemoveResultVO implements java.io.Serializable {
}
