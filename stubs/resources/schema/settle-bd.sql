-- Stand-in schema of the system table that the settle part reads: the function register (sm_funcregister); sm_createcorp stands in cashflow-bd.sql.
create table if not exists sm_funcregister (cfunid varchar(20) primary key, fun_code varchar(40), fun_name varchar(200));
