-- Book BK7 (code 0107) of company C7, 2025; cash 1001 (a cash subject), payable 2202, contract costs 5401, revenue 6001; voucher type JZ (short name J).
insert into bd_corp (pk_corp, unitcode, unitname) values ('C7', '07', 'seventh company');
insert into bd_glorg (pk_glorg, glorgcode, glorgname, pk_entityorg) values ('C7', '07', 'seventh org', 'C7');
insert into bd_glbook (pk_glbook, code, name, pk_subjscheme, pk_accperiodscheme, pk_main_currtype) values ('GB7', '07', 'book', 'SS7', 'P7', 'CNY');
insert into bd_subjscheme (pk_subjscheme, group_index) values ('SS7', 1);
insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname, pk_glorg, pk_glbook, pk_startaccperiod) values ('BK7', '0107', 'book seven', 'C7', 'GB7', 'N01');
insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values ('Y2025', 'P7', '2025', '2025-01-01', '2025-12-31');
insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, "month", begindate, enddate) values
 ('N01', 'Y2025', '01', '2025-01-01', '2025-01-31'), ('N02', 'Y2025', '02', '2025-02-01', '2025-02-28'), ('N03', 'Y2025', '03', '2025-03-01', '2025-03-31');
insert into bd_currtype (pk_currtype, currtypecode, currtypename, currdigit) values ('CNY', 'CNY', 'yuan', 2);
insert into bd_subjtype (pk_subjtype, group_index, accsystem, subjtypename, balanposition, typeindex, typeproperty) values
 ('T71', 1, 0, 'asset', 0, 1, 'ZC'), ('T72', 1, 0, 'liability', 1, 2, 'FZ'), ('T75', 1, 0, 'cost', 0, 5, 'CB'), ('T76', 1, 0, 'profit', 1, 6, 'SY');
insert into bd_accsubj (pk_accsubj, pk_subjtype, pk_corp, pk_glorgbook, subjcode, subjname, subjlev, balanorient, endflag, outflag, cashbankflag) values
 ('K1001', 'T71', 'C7', 'BK7', '1001', 'cash', 1, 0, 'Y', 'N', 1), ('K2202', 'T72', 'C7', 'BK7', '2202', 'payable', 1, 1, 'Y', 'N', null),
 ('K5401', 'T75', 'C7', 'BK7', '5401', 'contract costs', 1, 0, 'Y', 'N', null), ('K6001', 'T76', 'C7', 'BK7', '6001', 'revenue', 1, 1, 'Y', 'N', null);
insert into bd_vouchertype (pk_vouchertype, pk_corp, vouchtypecode, vouchtypename, forshort) values ('JZ', 'C7', '01', 'general', 'J');
-- print template TPL7: month, explanation, voucher number, opposite subject, rate, debit, credit, direction, balance, book code, company
insert into pub_print_item (ctemplateid, itemorder, itemexpress, itemname) values ('TPL7', 1, 'headaccount', 'subject'),
 ('TPL7', 2, 'month', 'month'), ('TPL7', 3, 'explanation', 'explanation'), ('TPL7', 4, 'vouchno', 'no'), ('TPL7', 5, 'oppositesubj', 'opposite'),
 ('TPL7', 6, 'excrate2', 'rate'), ('TPL7', 7, 'localdebitamount', 'debit'), ('TPL7', 8, 'localcreditamount', 'credit'),
 ('TPL7', 9, 'direct', 'side'), ('TPL7', 10, 'localbalance', 'balance'), ('TPL7', 11, 'glorgbookcode', 'book'), ('TPL7', 12, 'corp', 'company');
-- archive rules of book 0107: general ledger, detail ledger and cash daily book with template TPL7
insert into ea_archive_rule (bookcode, archiveobj, pk_printtemplate) values ('0107', 'tripleBook', 'TPL7'), ('0107', 'tripleDetailBook', 'TPL7'), ('0107', 'cashDailyBook', 'TPL7');
