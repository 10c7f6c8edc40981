-- Stand-in schema of the system tables that the settlement code reads: the function register (sm_funcregister; sm_createcorp stands in cashflow-bd.sql) and the settlement-centre flag of a corp.
create table if not exists sm_funcregister (cfunid varchar(20) primary key, fun_code varchar(40), fun_name varchar(200));
alter table bd_corp add column if not exists issettlecenter varchar(1);
create table if not exists bd_accperiodscheme (pk_accperiodscheme varchar(20) primary key, accperiodschemecode varchar(40), accperiodschemename varchar(200));
create table if not exists dap_rtvouch (pk_voucher varchar(20) primary key, pk_corp varchar(20), pk_glorg varchar(20), pk_glbook varchar(20), year varchar(4), period varchar(2), prepareddate varchar(19), type int, dr int default 0);
