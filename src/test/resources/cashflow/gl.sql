update bd_glbook set pk_accperiodscheme = '0001' where pk_glbook = 'K1';
update bd_glorgbook set pk_startaccperiod = 'M01' where pk_glorgbook = 'B1';
insert into bd_accperiod(pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values('Y2026', '0001', '2026', '2026-01-01', '2026-12-31');
insert into bd_accperiodmonth(pk_accperiodmonth, pk_accperiod, "month", begindate, enddate) values('M01', 'Y2026', '01', '2026-01-01', '2026-01-31'), ('M02', 'Y2026', '02', '2026-02-01', '2026-02-28'), ('M03', 'Y2026', '03', '2026-03-01', '2026-03-31');
insert into pub_sysinit(pk_sysinit, pk_org, initcode, value) values('P11', 'B1', 'GL001', 'Y');
