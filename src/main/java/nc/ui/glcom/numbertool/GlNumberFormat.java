package nc.ui.glcom.numbertool;

public class GlNumberFormat implements java.io.Serializable {
}
