insert into bd_subjtype(pk_subjtype, subjtypename, typeproperty) values('T6', 'profit and loss', 'SY');
insert into bd_accsubj(pk_accsubj, pk_subjtype, pk_corp, pk_glorgbook, subjcode, subjname, dispname, subjlev, balanorient, endflag, cashbankflag, checktype, dr) values('S6001', 'T6', 'C1', 'B1', '6001', 'revenue', 'revenue', 1, 2, 'Y', 0, 0, 0);
insert into bd_diffanalysis(pk_diffanaly, vcode, vname, dr) values('DA1', 'D0101', 'revenue difference', 0);
insert into gl_diffanaly(pk_diff, pk_voucher, pk_detail, pk_accountbook, pk_corp, mainitem, amount, dr) values('DF1', 'V1', 'D2', 'B1', 'C1', 'DA1', 30, 0);
update gl_voucher set pk_manager = 'U1' where pk_voucher = 'V1';
