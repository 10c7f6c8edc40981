package nc.pub.gl.voucher.parallel;

/**
 * 平行记账（财务会计与预算会计）。
 */
public class ParallelAccounts {
}
