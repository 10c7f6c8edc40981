package u8c.bs.dao;

public class SQLBuilder implements java.io.Serializable {
}
