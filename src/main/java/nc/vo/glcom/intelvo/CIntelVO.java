package nc.vo.glcom.intelvo;

public class CIntelVO implements java.io.Serializable {
}
