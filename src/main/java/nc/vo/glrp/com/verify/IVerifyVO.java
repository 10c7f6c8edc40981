package nc.vo.glrp.com.verify;

/**
 * A row that takes part in verification (write-off): a debit or credit detail of the verification
 * ledger.
 */
public interface IVerifyVO {
}
