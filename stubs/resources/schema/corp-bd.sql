create table if not exists bd_cubasdoc (pk_cubasdoc varchar(20) primary key, pk_corp varchar(20), pk_corp1 varchar(20), custcode varchar(40), custname varchar(200));
create table if not exists bd_balatype (pk_balatype varchar(20) primary key, pk_corp varchar(20), balancode varchar(40), balanname varchar(200));
