package u8c.bs.dao;

public class IDQueryBuilder implements java.io.Serializable {
}
