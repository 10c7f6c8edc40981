// Stand-in for the budget system's nc.vo.ntb.outer.IAccessableBusiVO (a business voucher the budget can read).
package nc.vo.ntb.outer;

public interface IAccessableBusiVO {
}
