/*
 * Provides a business object whose only operation hands the reconcile data update to a new
 * GLReconcileUpdate. It keeps no state between calls, and ejbCreate does nothing.
 */
package nc.bs.gl.reconcileupdate;

import java.rmi.RemoteException;

import nc.bs.pub.BusinessObject;

public class GLReconcileBO extends BusinessObject {
    /**
     * GLReconcileBO 构造子。
     */
    public GLReconcileBO() {
        super();
    }

    /**
     * 创建新实例后，立即执行的初始化代码。
     */
    public void ejbCreate() throws RemoteException {
    }

    /**
     * 调用 GLReconcileUpdate 更新对账数据（"2.30" → "3.0"）。
     */
    public void updateReconcile() throws RemoteException {

        GLReconcileUpdate reconcileupdate = new GLReconcileUpdate();
        reconcileupdate.updateData("2.30", "3.0");
    }
}
