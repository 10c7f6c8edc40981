-- Stand-in schema of the system tables that the settle part reads: products started per corp (sm_createcorp) and the function register (sm_funcregister).
create table if not exists sm_createcorp (pk_createcorp varchar(20) primary key, pk_corp varchar(20), funccode varchar(20), pk_glorgbook varchar(20), accountyear varchar(4), accountmonth varchar(2), settledyear varchar(4), settledmonth varchar(2));
create table if not exists sm_funcregister (cfunid varchar(20) primary key, fun_code varchar(40), fun_name varchar(200));
