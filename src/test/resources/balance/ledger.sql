-- Book B1 (corp C1) on the group calendar, 2026; subjects 1001 cash, 1002 bank, 2202 payable, 6001 revenue (profit and loss).
insert into bd_glbook (pk_glbook, code, name, pk_subjscheme, pk_accperiodscheme, pk_main_currtype) values ('GB1', '01', 'book', 'SS1', '0001', 'CNY');
insert into bd_subjscheme (pk_subjscheme, group_index) values ('SS1', 1);
insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname, pk_glorg, pk_glbook) values ('B1', 'B1', 'book one', 'C1', 'GB1');
insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values ('Y2026', '0001', '2026', '2026-01-01', '2026-12-31');
insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, "month", begindate, enddate) values
 ('M01', 'Y2026', '01', '2026-01-01', '2026-01-31'), ('M02', 'Y2026', '02', '2026-02-01', '2026-02-28'), ('M03', 'Y2026', '03', '2026-03-01', '2026-03-31');
insert into bd_currtype (pk_currtype, currtypecode, currtypename, currdigit) values ('CNY', 'CNY', 'yuan', 2);
insert into bd_subjtype (pk_subjtype, group_index, accsystem, subjtypename, balanposition, typeindex, typeproperty) values
 ('T1', 1, 0, 'asset', 0, 1, 'ZC'), ('T2', 1, 0, 'liability', 1, 2, 'FZ'), ('T6', 1, 0, 'profit', 1, 6, 'SY');
insert into bd_accsubj (pk_accsubj, pk_subjtype, pk_corp, pk_glorgbook, subjcode, subjname, subjlev, balanorient, endflag, outflag) values
 ('S1001', 'T1', 'C1', 'B1', '1001', 'cash', 1, 0, 'Y', 'N'), ('S1002', 'T1', 'C1', 'B1', '1002', 'bank', 1, 0, 'Y', 'N'),
 ('S2202', 'T2', 'C1', 'B1', '2202', 'payable', 1, 1, 'Y', 'N'), ('S6001', 'T6', 'C1', 'B1', '6001', 'revenue', 1, 1, 'Y', 'N');
-- V1 (January, tallied): cash 100 from revenue. V2 (February, tallied): bank 50 from cash. V3 (February, not tallied): cash 30 from payable
-- (its cash line saved without exchange rates).
insert into gl_voucher (pk_voucher, pk_glorgbook, pk_corp, pk_vouchertype, year, period, free1, no, prepareddate, pk_prepared, pk_manager, discardflag, voucherkind, attachment, totaldebit, totalcredit, dr) values
 ('V1', 'B1', 'C1', 'VT', '2026', '01', '01', 1, '2026-01-10', 'U1', 'U2', 'N', 0, 0, 100, 100, 0),
 ('V2', 'B1', 'C1', 'VT', '2026', '02', '02', 1, '2026-02-05', 'U1', 'U2', 'N', 0, 0, 50, 50, 0),
 ('V3', 'B1', 'C1', 'VT', '2026', '02', '02', 3, '2026-02-20', 'U1', 'N/A', 'N', 0, 0, 30, 30, 0);
insert into gl_detail (pk_detail, pk_voucher, detailindex, pk_glorgbook, pk_corp, pk_accsubj, pk_currtype, explanation,
 debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount,
 yearv, periodv, free6, prepareddatev, nov, pk_vouchertypev, pk_managerv, discardflagv, voucherkindv, price, excrate1, excrate2, dr) values
 ('D11', 'V1', 1, 'B1', 'C1', 'S1001', 'CNY', 'sale', 0, 100, 0, 100, 0, 0, 0, 0, '2026', '01', '01', '2026-01-10', 1, 'VT', 'U2', 'N', 0, 0, 1, 1, 0),
 ('D12', 'V1', 2, 'B1', 'C1', 'S6001', 'CNY', 'sale', 0, 0, 0, 0, 0, 100, 0, 100, '2026', '01', '01', '2026-01-10', 1, 'VT', 'U2', 'N', 0, 0, 1, 1, 0),
 ('D21', 'V2', 1, 'B1', 'C1', 'S1002', 'CNY', 'deposit', 0, 50, 0, 50, 0, 0, 0, 0, '2026', '02', '02', '2026-02-05', 1, 'VT', 'U2', 'N', 0, 0, 1, 1, 0),
 ('D22', 'V2', 2, 'B1', 'C1', 'S1001', 'CNY', 'deposit', 0, 0, 0, 0, 0, 50, 0, 50, '2026', '02', '02', '2026-02-05', 1, 'VT', 'U2', 'N', 0, 0, 1, 1, 0),
 ('D31', 'V3', 1, 'B1', 'C1', 'S1001', 'CNY', 'loan', 0, 30, 0, 30, 0, 0, 0, 0, '2026', '02', '02', '2026-02-20', 3, 'VT', 'N/A', 'N', 0, 0, null, null, 0),
 ('D32', 'V3', 2, 'B1', 'C1', 'S2202', 'CNY', 'loan', 0, 0, 0, 0, 0, 30, 0, 30, '2026', '02', '02', '2026-02-20', 3, 'VT', 'N/A', 'N', 0, 0, 1, 1, 0);
update gl_voucher set pk_system = 'GL';
update gl_voucher set tallydate = '2026-02-28' where pk_voucher = 'V2';
update gl_voucher set tallydate = '2026-01-31' where pk_voucher = 'V1';
update gl_detail set pk_systemv = 'GL';
-- gl_balance of the tallied vouchers, as the rebuild writes it.
insert into gl_balance (pk_balance, pk_glorgbook, pk_corp, year, period, free1, pk_accsubj, pk_currtype, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount) values
 ('gl_balance', 'B1', 'C1', '2026', '01', '01', 'S1001', 'CNY', 0, 100, 0, 100, 0, 0, 0, 0),
 ('gl_balance', 'B1', 'C1', '2026', '01', '01', 'S6001', 'CNY', 0, 0, 0, 0, 0, 100, 0, 100),
 ('gl_balance', 'B1', 'C1', '2026', '02', '02', 'S1001', 'CNY', 0, 0, 0, 0, 0, 50, 0, 50),
 ('gl_balance', 'B1', 'C1', '2026', '02', '02', 'S1002', 'CNY', 0, 50, 0, 50, 0, 0, 0, 0);
-- The subjects table a caller of the day-balance interface hands in: the sign that turns debit minus credit into the balance.
create table ctz_subj (pk_accsubj varchar(20), balanorient int, freevalueid varchar(20));
insert into ctz_subj (pk_accsubj, balanorient) values ('S1001', 1), ('S1002', 1), ('S2202', -1), ('S6001', -1);
-- Revenue is kept by department.
insert into bd_bdinfo (pk_bdinfo, bdcode, bdname) values ('DEPT', '2', 'department');
insert into bd_subjass (pk_subjass, pk_accsubj, pk_bdinfo) values ('SA1', 'S6001', 'DEPT');
-- The revenue line of V1 is the sales department's (assist value set A6).
insert into gl_freevalue (pk_freevalue, freevalueid, checktype, checkvalue, valuecode, valuename) values ('F6', 'A6', 'DEPT', 'D01', '01', 'sales');
update gl_detail set assid = 'A6' where pk_detail = 'D12';
update gl_balance set assid = 'A6' where pk_accsubj = 'S6001';
