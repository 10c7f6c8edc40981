-- Stand-in schema of the basic-data tables that the assist-item code (nc.bs.glcom.ass) reads and no other schema file creates.
create table if not exists bd_deptdoc (pk_deptdoc varchar(20) primary key, pk_corp varchar(20), deptcode varchar(40), deptname varchar(200), pk_fathedept varchar(20));
create table if not exists bd_defdoc (pk_defdoc varchar(20) primary key, pk_defdoclist varchar(20), pk_corp varchar(20), doccode varchar(40), docname varchar(200));
create table if not exists dap_rtvouch_b (pk_rtvouch_b varchar(20) primary key, id varchar(50), pk_corp varchar(20), dr int default 0);
