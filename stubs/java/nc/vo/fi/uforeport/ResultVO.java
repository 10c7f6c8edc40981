// Stand-in for the platform class nc.vo.fi.uforeport.ResultVO (outside this module).
package nc.vo.fi.uforeport;

public class ResultVO implements java.io.Serializable {
}
