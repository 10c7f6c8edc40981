-- Stand-in schema of other modules' tables the voucher code reads: source systems, merge schemes and the operation log.
create table if not exists sm_operatelog (logintime varchar(19), enterip varchar(50), operatorid varchar(40), opratorname varchar(200), enterfunction varchar(200), enterfunctioncode varchar(40), enterbutton varchar(100), operatetype varchar(40), businesslog varchar(2000));
create table if not exists dap_dapsystem (systypecode varchar(20) primary key, systypename varchar(100));
alter table dap_dapsystem add column if not exists isitem varchar(1);
alter table dap_dapsystem add column if not exists usebusitype int;
alter table dap_dapsystem add column if not exists isaccount varchar(1);
create table if not exists dap_mergescheme (pk_mergescheme varchar(20) primary key, schemename varchar(200), pk_corp varchar(20), subjassflag varchar(1), direflag varchar(1), sortflag varchar(1), sort_subj_flag varchar(1), mergetype int, isdefault varchar(1), explationflag varchar(1), pk_glorg varchar(20), pk_glbook varchar(20));
create table if not exists dap_mergescheme_b (pk_mergescheme_b varchar(20) primary key, pk_mergescheme varchar(20), mergeobject varchar(100), objectvalue varchar(200), mergemode varchar(1));
