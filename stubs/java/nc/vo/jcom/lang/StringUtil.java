// Stand-in for the platform class nc.vo.jcom.lang.StringUtil (outside this module).
package nc.vo.jcom.lang;

public class StringUtil implements java.io.Serializable {
}
