package nc.vo.glcom.glperiod;

public class GlPeriodVO implements java.io.Serializable {
}
