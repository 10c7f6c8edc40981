-- On top of /balance/ledger.sql: the document types the formula chain and the voucher bridge read, voucher type VT, and template T1
-- (close revenue: debit revenue with its credit balance QM('6001','','','','贷'), credit payable with the difference CE()).
insert into bd_bdinfo (pk_bdinfo, bdcode, bdname, tablename, tablepkname, corpfieldname, codefieldname, namefieldname) values
 ('00010000000000000034', '34', 'subject', 'bd_accsubj', 'pk_accsubj', 'pk_corp', 'subjcode', 'subjname'),
 ('00010000000000000035', '35', 'voucher type', 'bd_vouchertype', 'pk_vouchertype', 'pk_corp', 'vouchtypecode', 'vouchtypename'),
 ('00010000000000000044', '44', 'currency', 'bd_currtype', 'pk_currtype', null, 'currtypecode', 'currtypename');
insert into bd_glorg (pk_glorg, glorgcode, glorgname, pk_entityorg) values ('C1', 'C1', 'org one', 'C1');
insert into bd_vouchertype (pk_vouchertype, pk_corp, vouchtypecode, vouchtypename, forshort) values ('VT', 'C1', '01', 'transfer', 'zz');
insert into gl_transfer (pk_transfer, pk_vouchertype, note, pk_glorgbook, pk_corp, transferno, dr) values ('T1', 'VT', 'close revenue', 'B1', 'C1', '001', 0);
insert into gl_transferdetail (pk_transferdetail, pk_corp, pk_transfer, pk_accsubj, pk_currtype, note, orientation, amountformula, quantityformula, detailorder, dr) values
 ('TD1', 'C1', 'T1', 'S6001', 'CNY', 'close', 'Y', 'QM(''6001'','''','''','''',''贷'')', null, 1, 0),
 ('TD2', 'C1', 'T1', 'S2202', 'CNY', 'close', 'N', 'CE()', null, 2, 0);
insert into sm_role (pk_role, role_code, role_name, pk_corp) values ('R1', 'acc', 'accountant', 'C1');
insert into sm_user_role (pk_user_role, cuserid, pk_role, pk_corp) values ('UR1', 'U1', 'R1', 'C1');
-- Departments 01 (with 0101 under it) and 02 as the document type DEPT.
update bd_bdinfo set tablename = 'bd_deptdoc', tablepkname = 'pk_deptdoc', corpfieldname = 'pk_corp', codefieldname = 'deptcode', namefieldname = 'deptname' where pk_bdinfo = 'DEPT';
insert into bd_deptdoc (pk_deptdoc, pk_corp, deptcode, deptname) values ('D01', 'C1', '01', 'sales'), ('D0101', 'C1', '0101', 'retail'), ('D02', 'C1', '02', 'admin');
