package nc.vo.glcom.wizard;

public class VoWizard implements java.io.Serializable {
}
