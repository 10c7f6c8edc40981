/*
 * Wraps the table-level data access of ExtendreportFormatDMO for callers that expect
 * GLBusinessException. Each method builds a new DMO, makes one or two calls on it, and turns any
 * exception into a GLBusinessException; this includes a failure to construct the DMO itself. No
 * state is kept between calls, so the methods may be called in any order. insertArray is the only
 * method that chains two DMO calls, a delete and then an insert.
 */
package nc.bs.gl.querymodel;

import nc.vo.gl.querymodel.ExtendreportFormatVO;
import nc.vo.glcom.exception.GLBusinessException;

public class ExtendreportFormatBO {
    public ExtendreportFormatBO() {
        super();
    }

    /**
     * Returns null rather than throwing when no row has the key, because the DMO leaves its result
     * null in that case.
     */
    public ExtendreportFormatVO findByPrimaryKey(String key)
            throws GLBusinessException {

        ExtendreportFormatVO extendreportFormat = null;

        try {
            ExtendreportFormatDMO dmo = new ExtendreportFormatDMO();
            extendreportFormat = dmo.findByPrimaryKey(key);

        } catch (Exception e) {
            throw new GLBusinessException(
                    "ExtendreportFormatBean::findByPrimaryKey(ExtendreportFormatPK) Exception!",
                    e);
        }

        return extendreportFormat;

    }

    /**
     * Returns the new primary key that the DMO generates; the VO's own primary key is never read
     * on this path.
     */
    public String insert(ExtendreportFormatVO extendreportFormat)
            throws GLBusinessException {

        try {
            ExtendreportFormatDMO dmo = new ExtendreportFormatDMO();
            String key = dmo.insert(extendreportFormat);

            return key;
        } catch (Exception e) {
            throw new GLBusinessException(
                    "ExtendreportFormatBO::insert(ExtendreportFormatVO) Exception!",
                    e);
        }
    }

    /**
     * Replaces the stored formats matching the first element's book and report
     * with the given array.
     */
    public String[] insertArray(ExtendreportFormatVO[] extendreportFormats)
            throws GLBusinessException {

        try {
            ExtendreportFormatDMO dmo = new ExtendreportFormatDMO();

            // Only element 0's book and report decide which rows are removed. An empty or null
            // array fails here, before any insert, and surfaces as GLBusinessException.
            dmo.delete(extendreportFormats[0]);
            // Each DMO call opens its own connection, so the delete has already been executed when
            // this insert starts. Keys come back in the order of the input array.
            String[] keys = dmo.insertArray(extendreportFormats);

            return keys;
        } catch (Exception e) {
            throw new GLBusinessException(
                    "ExtendreportFormatBO::insertArray(ExtendreportFormatVO[]) Exception!",
                    e);
        }
    }

    public void delete(ExtendreportFormatVO vo) throws GLBusinessException {

        try {
            ExtendreportFormatDMO dmo = new ExtendreportFormatDMO();
            dmo.delete(vo);
        } catch (Exception e) {
            // Only the message is carried over here, so the original exception is not attached as
            // the cause, unlike in the other methods.
            throw new GLBusinessException(e.getMessage());
        }
    }

    public void update(ExtendreportFormatVO extendreportFormat)
            throws GLBusinessException {

        try {
            ExtendreportFormatDMO dmo = new ExtendreportFormatDMO();
            dmo.update(extendreportFormat);
        } catch (Exception e) {
            throw new GLBusinessException(
                    "ExtendreportFormatBO::update(ExtendreportFormatVO) Exception!",
                    e);
        }
    }

    /**
     * A null pk_corp returns every row. When nothing matches, the result is an empty array rather
     * than null.
     */
    public ExtendreportFormatVO[] queryAll(String pk_corp)
            throws GLBusinessException {

        ExtendreportFormatVO[] extendreportFormats = null;

        try {
            ExtendreportFormatDMO dmo = new ExtendreportFormatDMO();
            extendreportFormats = dmo.queryAll(pk_corp);

        } catch (Exception e) {
            throw new GLBusinessException(
                    "ExtendreportFormatBean::queryAll(String pk_corp) Exception!",
                    e);
        }

        return extendreportFormats;
    }

    public ExtendreportFormatVO[] queryByVO(
            ExtendreportFormatVO condExtendreportFormatVO, Boolean isAnd)
            throws GLBusinessException {

        ExtendreportFormatVO[] extendreportFormats = null;

        try {
            ExtendreportFormatDMO dmo = new ExtendreportFormatDMO();
            extendreportFormats = dmo.queryByVO(condExtendreportFormatVO, isAnd);

        } catch (Exception e) {
            throw new GLBusinessException(
                    "ExtendreportFormatBean::queryByVO(ExtendreportFormatVO condExtendreportFormatVO, Boolean isAnd) Exception!",
                    e);
        }

        return extendreportFormats;
    }
}
