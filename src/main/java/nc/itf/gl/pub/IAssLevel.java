/*
 * Declares level queries on auxiliary-accounting values, each scoped by company and check type.
 * They cover the level of one value, the relation between two values, the sub-levels, the level
 * scheme, and whether a value or type is leveled.
 */
package nc.itf.gl.pub;

import nc.vo.glcom.exception.GLBusinessException;

/**
 * 辅助核算值的级次服务
 */
public interface IAssLevel {

	String[] getAllSubLevel(String pk_corp, String pk_checkType, String pk_checkValue) throws GLBusinessException;

	int getLevel(String pk_corp, String pk_checkType, String pk_checkValue) throws GLBusinessException;

	int getLevelRelation(String pk_corp, String pk_checkType, String pk_checkValue1, String pk_checkValue2) throws GLBusinessException;

	/**
	 * The level scheme is returned as an int array.
	 */
	int[] getLevelScheme(String pk_corp, String pk_checkType) throws GLBusinessException;

	boolean isEndLevel(String pk_corp, String pk_checkType, String pk_checkvalue) throws GLBusinessException;

	boolean isLeveled(String pk_corp, String pk_checkType) throws GLBusinessException;
}
