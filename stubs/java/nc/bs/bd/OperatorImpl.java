// Stand-in for the platform's operator service: the user query stand-in answers the roles.
package nc.bs.bd;

import nc.itf.doc.api.Operator;

public class OperatorImpl extends UserManageQueryImpl implements Operator {
}
