-- Stand-in schema of the users module's tables the report code reads: users linked to companies and the data-power view.
create table if not exists sm_userandcorp (pk_userandcorp varchar(20) primary key, userid varchar(20), pk_corp varchar(20), ts varchar(19), dr int default 0);
create table if not exists v_sm_userpower (userid varchar(20), fun_code varchar(40), pk_corp varchar(20));
