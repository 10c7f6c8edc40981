insert into bd_glbook(pk_glbook, code, name, pk_main_currtype) values('K2', 'K2', 'book two', 'CNY');
insert into bd_glorgbook(pk_glorgbook, glorgbookcode, glorgbookname, pk_glorg, pk_glbook) values('B2', 'C1-K2', 'org book two', 'G1', 'K2');
insert into bd_accsubj(pk_accsubj, pk_corp, pk_glorgbook, subjcode, subjname, dispname, subjlev, balanorient, endflag, cashbankflag, dr) values('T1001', 'C1', 'B2', '1001', 'cash', 'cash', 1, 1, 'Y', 1, 0);
insert into gl_soblink(pk_soblink, sn, pk_org, pk_srcbook, pk_desbook, fcstyle, pdstyle) values('L1', '01', 'G1', 'B1', 'B2', 0, 0);
insert into gl_convertrule(pk_convertrule, pk_soblink, rulename, rulecode, curconvertstyle, pk_org) values('FR1', 'L1', 'local to local', 1, 1, 'G1');
