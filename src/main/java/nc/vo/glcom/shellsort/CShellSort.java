package nc.vo.glcom.shellsort;

public class CShellSort implements java.io.Serializable {
}
