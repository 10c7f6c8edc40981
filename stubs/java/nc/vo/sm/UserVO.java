// Stand-in for the platform class nc.vo.sm.UserVO (outside this module).
package nc.vo.sm;

public class UserVO implements java.io.Serializable {
}
