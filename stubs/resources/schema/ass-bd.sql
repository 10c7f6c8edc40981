-- Stand-in schema of the basic-data tables that the ass part reads and no other part creates.
create table if not exists bd_deptdoc (pk_deptdoc varchar(20) primary key, pk_corp varchar(20), deptcode varchar(40), deptname varchar(200), pk_fathedept varchar(20));
