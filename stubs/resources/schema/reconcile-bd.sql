-- Stand-in schema of the basic-data module's customer tables (客商档案) that the ICustBasDocQuery, ICustManDocQuery stand-ins read and the reconciliation check joins.
create table bd_cubasdoc (
    pk_cubasdoc varchar(20) not null primary key,
    custcode varchar(50),
    custname varchar(200),
    pk_corp varchar(20),
    pk_corp1 varchar(20)
);
create table bd_cumandoc (
    pk_cumandoc varchar(20) not null primary key,
    pk_cubasdoc varchar(20),
    pk_corp varchar(20),
    custflag varchar(10),
    cooperateflag char(1),
    sealflag varchar(19)
);
