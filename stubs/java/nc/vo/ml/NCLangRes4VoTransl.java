// Stand-in for the platform class nc.vo.ml.NCLangRes4VoTransl (outside this module).
package nc.vo.ml;

public class NCLangRes4VoTransl implements java.io.Serializable {
}
