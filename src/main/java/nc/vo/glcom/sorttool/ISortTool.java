package nc.vo.glcom.sorttool;

public interface ISortTool {
}
