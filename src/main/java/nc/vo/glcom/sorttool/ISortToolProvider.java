package nc.vo.glcom.sorttool;

public interface ISortToolProvider {
}
