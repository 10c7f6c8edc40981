package u8c.vo.pub;

public class MapList implements java.io.Serializable {
}
