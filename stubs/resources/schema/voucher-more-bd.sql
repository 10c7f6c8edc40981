create table if not exists sm_operatelog (logintime varchar(19), enterip varchar(50), operatorid varchar(40), opratorname varchar(200), enterfunction varchar(200), enterfunctioncode varchar(40), enterbutton varchar(100), operatetype varchar(40), businesslog varchar(2000));
create table if not exists dap_dapsystem (systypecode varchar(20) primary key, systypename varchar(100));
alter table dap_dapsystem add column if not exists isitem varchar(1);
alter table dap_dapsystem add column if not exists usebusitype int;
alter table dap_dapsystem add column if not exists isaccount varchar(1);
