-- Stand-in schema of other modules' tables the cash-flow code reads: cash-flow items and their adjustment flags, subject history, voucher type columns, modules' settled periods, difference-analysis items
create table if not exists bd_cashflow (pk_cashflow varchar(20) primary key, pk_corp varchar(20), pk_glorgbook varchar(20), cfitemcode varchar(40), cfitemname varchar(200), cfenglishname varchar(200), fathernode varchar(20), cftype int, itemflag varchar(1), isseal varchar(1), defaultdir varchar(1), dr int default 0);
create table if not exists bd_cashflowadj (pk_cashflowadj varchar(20) primary key, pk_cashflow varchar(20), pk_corp varchar(20), adjustflag varchar(1));
create table if not exists sm_createcorp (pk_corp varchar(20), funccode varchar(20), settledyear varchar(4), settledperiod varchar(2), settledmonth varchar(2), accountyear varchar(4), accountmonth varchar(2), dr int default 0);
create table if not exists bd_accsubj_histry (pk_accsubj varchar(20), pk_glorgbook varchar(20), subjcode varchar(40), subjname varchar(200), dispname varchar(400), cashbankflag int, endyear varchar(4), endperiod varchar(2));
alter table bd_vouchertype add column if not exists vouchtype int;
alter table bd_vouchertype add column if not exists restrictflag int;
alter table bd_vouchertype add column if not exists printtemp varchar(40);
alter table bd_vouchertype add column if not exists fk_accsubj1 varchar(20);
alter table bd_vouchertype add column if not exists fk_accsubj2 varchar(20);
alter table bd_vouchertype add column if not exists fk_accsubj3 varchar(20);
alter table bd_vouchertype add column if not exists fk_accsubj4 varchar(20);
alter table bd_vouchertype add column if not exists pk_currtype varchar(20);
alter table bd_vouchertype add column if not exists pk_glorgbook varchar(20);
create table if not exists bd_diffanalysis (pk_diffanaly varchar(20) primary key, vcode varchar(40), vname varchar(200), dealtype varchar(20), dr int default 0);
