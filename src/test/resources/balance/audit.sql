-- The audit export of book B1 (after ledger.sql): its start period, the subjects' first year and period, the voucher type,
-- the users, the voucher lines' system and the tax gateway's app id (SCM13 of org 0001).
update bd_glorgbook set pk_startaccperiod = 'M01' where pk_glorgbook = 'B1';
update bd_accsubj set beginyear = '2026', beginperiod = '01' where pk_glorgbook = 'B1';
insert into bd_vouchertype (pk_vouchertype, vouchtypecode, vouchtypename, forshort) values ('VT', '01', 'Receipt', 'R');
insert into sm_user (cuserid, user_code, user_name) values ('U1', 'u1', 'Ann'), ('U2', 'u2', 'Bob');
insert into dap_dapsystem (systypecode, systypename) values ('GL', 'Ledger');
insert into pub_sysinit (pk_sysinit, pk_org, initcode, value) values ('P1', '0001', 'SCM13', 'app-1');
