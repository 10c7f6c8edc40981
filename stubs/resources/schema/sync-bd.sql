-- Stand-in schema of the suite's tables that the sync and audit-export jobs read or write (links to the other system, sync records, basic data).
create table if not exists bd_u8contrast (pk_u8c_contrast varchar(20) primary key, pk_corp varchar(20), pk_glorgbook varchar(20), pk_subjscheme varchar(20), ds_sequence varchar(20), to_account varchar(60), access_to_data varchar(10), u8_db_ip_port varchar(60), u8_db_dbname varchar(60), u8_db_username varchar(60), u8_db_password varchar(60), u8c_pk_outsys varchar(20), u8c_startaccperiod varchar(7), u8c_pk_accperiodscheme varchar(20), u8c_voucherperiod varchar(7), dr int default 0);
create table if not exists bd_u8datacontrast (pk_u8datacontrast varchar(20) primary key, pk_corp varchar(20), u8_id varchar(200), u8c_id varchar(50), u8ctablename varchar(60));
create table if not exists bd_syncfaillog (datano varchar(60), period varchar(7), pk_u8c_contrast varchar(20), synctime varchar(19), errormsg varchar(4000));
create table if not exists bd_accsubj_histry (pk_accsubj_histry varchar(20) primary key, pk_accsubj varchar(20), pk_glorgbook varchar(20), subjcode varchar(40), cashbankflag int, accremove varchar(1), beginyear varchar(4), beginperiod varchar(2), endyear varchar(4), endperiod varchar(2));
alter table bd_accsubj add column if not exists accremove varchar(1);
alter table bd_vouchertype add column if not exists pk_glorgbook varchar(20);
create table if not exists bd_cashflow (pk_cashflow varchar(20) primary key, pk_corp varchar(20), cfitemcode varchar(40), cfitemname varchar(200), itemflag varchar(1), cftype int, fathernode varchar(20), isseal varchar(1), dr int default 0);
create table if not exists bd_notetype (pk_notetype varchar(20) primary key, notetypename varchar(100));
create table if not exists bd_balatype (pk_balatype varchar(20) primary key, pk_corp varchar(20), balancode varchar(40));
create table if not exists bd_exratescheme (pk_exratescheme varchar(20) primary key, exrateschemecode varchar(40));
create table if not exists dap_dapsystem (systypecode varchar(20) primary key, systypename varchar(100));
alter table bd_subjass add column if not exists id int;
