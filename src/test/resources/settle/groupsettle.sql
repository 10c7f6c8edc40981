-- Book B1 (corp C1) started in 2026-11, its opening balances built, and the GL parameters the batch settle reads.
insert into bd_glbook (pk_glbook, code, name, pk_accperiodscheme, pk_main_currtype) values ('K1', 'K1', 'Book', 'P1', 'CNY');
insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname, pk_glorg, pk_glbook, pk_startaccperiod, isstartuse) values ('B1', '01', 'Book one', 'O1', 'K1', 'M11', 'Y');
insert into bd_glorg (pk_glorg, pk_entityorg) values ('O1', 'C1');
insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values ('Y2026', 'P1', '2026', '2026-11-01', '2026-12-31');
insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, month, begindate, enddate) values ('M11', 'Y2026', '11', '2026-11-01', '2026-11-30'), ('M12', 'Y2026', '12', '2026-12-01', '2026-12-31');
insert into bd_accsubj (pk_accsubj, pk_glorgbook, pk_corp, subjcode) values ('S1', 'B1', 'C1', '1001'), ('S2', 'B1', 'C1', '6001');
insert into gl_initbuild (pk_initbuild, pk_glorgbook, builtyear) values ('IB1', 'B1', '2026');
insert into pub_sysinit (pk_sysinit, pk_org, initcode, value) values ('SI3', 'B1', 'GL084', '不检查'),
 ('SI4', 'B1', 'GL032', 'Y'), ('SI6', 'B1', 'GL033', 'Y'), ('SI9', 'B1', 'GL030', 'Y');
