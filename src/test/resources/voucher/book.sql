-- A new book's basic data and nothing else: book B1 of corp C1 on the group calendar from January 2026, cash 1001 and revenue 6001, yuan, voucher type VT1.
insert into bd_corp (pk_corp, unitcode, unitname) values ('C1', 'C1', 'corp one');
insert into bd_glorg (pk_glorg, glorgcode, glorgname, pk_entityorg) values ('G1', 'C1', 'org one', 'C1');
insert into bd_glbook (pk_glbook, code, name, pk_accperiodscheme, pk_main_currtype) values ('K1', 'K1', 'book', '0001', 'CNY');
insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname, pk_glorg, pk_glbook, mainbookflag, pk_startaccperiod) values ('B1', 'B1', 'book one', 'G1', 'K1', 'Y', 'M01');
insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values ('Y2026', '0001', '2026', '2026-01-01', '2026-12-31');
insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, "month", begindate, enddate) values ('M01', 'Y2026', '01', '2026-01-01', '2026-01-31'), ('M02', 'Y2026', '02', '2026-02-01', '2026-02-28'), ('M03', 'Y2026', '03', '2026-03-01', '2026-03-31'), ('M04', 'Y2026', '04', '2026-04-01', '2026-04-30'),
 ('M05', 'Y2026', '05', '2026-05-01', '2026-05-31'), ('M06', 'Y2026', '06', '2026-06-01', '2026-06-30'), ('M07', 'Y2026', '07', '2026-07-01', '2026-07-31'), ('M08', 'Y2026', '08', '2026-08-01', '2026-08-31'),
 ('M09', 'Y2026', '09', '2026-09-01', '2026-09-30'), ('M10', 'Y2026', '10', '2026-10-01', '2026-10-31'), ('M11', 'Y2026', '11', '2026-11-01', '2026-11-30'), ('M12', 'Y2026', '12', '2026-12-01', '2026-12-31');
insert into bd_currtype (pk_currtype, currtypecode, currtypename, currdigit) values ('CNY', 'CNY', 'yuan', 2);
insert into bd_accsubj (pk_accsubj, pk_corp, pk_glorgbook, subjcode, subjname, subjlev, balanorient, endflag, cashbankflag) values
 ('S1', 'C1', 'B1', '1001', 'cash', 1, 1, 'Y', 1), ('S2', 'C1', 'B1', '6001', 'revenue', 1, 2, 'Y', 0);
insert into bd_vouchertype (pk_vouchertype, pk_corp, vouchtypename, forshort) values ('VT1', 'C1', 'receipt', 'R');
