-- Stand-in schema of users linked to companies (the users module's table), kept by UserandcorpBO
create table if not exists sm_userandcorp (pk_userandcorp varchar(20) primary key, pk_corp varchar(20), userid varchar(20), ts varchar(19), dr int default 0);
