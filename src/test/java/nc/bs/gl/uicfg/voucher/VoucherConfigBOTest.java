/*
 * Drives the voucher layout BO through one database. It loads a stored layout, saves one and loads
 * it for another module, saves per user outside module 20021, batch-saves for a role, then
 * deletes. The expected sizes show which stored layout each load reads. UIConfigCache is checked
 * to have recorded the loaded layout's key.
 */
package nc.bs.gl.uicfg.voucher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.UICellVO;
import nc.vo.gl.uicfg.UIConfigVO;

/**
 * Voucher layouts: a stored layout loads with its corp cell (13) turned into the book cell (55); a saved
 * layout loads again with the caller's module buttons; a role's layout reaches its users; deleting
 * gives the default layout, sized to the screen by loadSize.
 */
public class VoucherConfigBOTest {

	private static final String BO = "nc.bs.gl.uicfg.voucher.VoucherConfigBO";

	@Test
	public void loadSaveBatchsaveDelete() throws Throwable {
		Host.open("jdbc:h2:mem:voucherconfig;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		// Role R1 and its user U2 exist in corp 0001, so the batch save for R1 can reach U2.
		new BaseDAO().executeUpdate("insert into sm_role (pk_role, role_code, pk_corp) values ('R1', 'r1', '0001')");
		new BaseDAO().executeUpdate("insert into sm_user_role (pk_user_role, cuserid, pk_role, pk_corp) values ('UR1', 'U2', 'R1', '0001')");
		// The XML is turned into hex digits and written as an H2 binary literal X'...' in the
		// template column.
		byte[] xml = "<?xml version='1.0' encoding='gb2312'?><uiconfig><node><node cellkey='13'/></node></uiconfig>".getBytes("UTF-8");
		StringBuilder hex = new StringBuilder();
		for (byte b : xml)
			hex.append(String.format("%02x", b));
		new BaseDAO().executeUpdate("insert into gl_uiconfig (pk_uiconfig, pk_glorgbook, pk_user, modulecode, isdefault, template, dr)"
				+ " values ('UC1', '0001', 'U1', '20021025', 'Y', X'" + hex + "', 0)");

		// load takes the book, user and module, with the three trailing arguments left null.
		NodeDataVO tree = ((UIConfigVO) Host.call(BO, "load", "['0001','U1','20021025',null,null,null]")).getViewConfigTree();
		assertEquals(Integer.valueOf(55), ((UICellVO) ((NodeDataVO) tree.elementAt(0)).getUserObject()).getCellKey());
		// The cache key joins book, user and module ("0001" + "U1" + "20021025") and holds the key
		// of the stored row, UC1.
		assertEquals("UC1", UIConfigCache.getInstance().getVersion("0001U120021025"));

		Host.call(BO, "save", "[{size:{width:800,height:600}},'0001','U1','20021025',null,null,null]");
		// Loading for module 20023030 returns the size saved under 20021025, with a button node
		// named for the calling module.
		UIConfigVO saved = (UIConfigVO) Host.call(BO, "load", "['0001','U1','20023030',null,null,null]");
		assertEquals(800, saved.getSize().width);
		assertEquals("20023030", ((NodeDataVO) saved.getButtons()).getUserObject());
		// a module outside 20021 saves the shared layout that its load reads
		Host.call(BO, "save", "[{size:{width:640,height:480}},'0001','U4','20023030',null,null,null]");
		// U4's layout saved under 20023030 is read back by its own load with width 640.
		assertEquals(640, ((UIConfigVO) Host.call(BO, "load", "['0001','U4','20023030',null,null,null]")).getSize().width);

		// The arguments are the layout, the books, an empty user list, the module, three nulls and
		// the roles. The layout reaches U2 only through role R1.
		Host.call(BO, "batchsave", "[{size:{width:1024,height:768}},['0001'],[],'20021025',null,null,null,['R1']]");
		assertEquals(1024, ((UIConfigVO) Host.call(BO, "load", "['0001','U2','20021025',null,null,null]")).getSize().width);

		Host.call(BO, "delete", "['0001','U2','20021025']");
		// After the delete, loadSize builds the default layout: the width of the given screen and
		// an empty view tree.
		UIConfigVO sized = (UIConfigVO) Host.call(BO, "loadSize", "['0001','U2','20021025',null,null,null,{width:1280,height:1024}]");
		assertEquals(1280, sized.getSize().width);
		assertEquals(0, sized.getViewConfigTree().size());
		// U3 has no stored or role layout, and a plain load without a screen size leaves the size
		// null.
		assertNull(((UIConfigVO) Host.call(BO, "load", "['0001','U3','20021025',null,null,null]")).getSize());
	}
}
