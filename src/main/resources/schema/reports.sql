create table gl_extendreport (
    pk_extendreport varchar(20) not null,
    reportcode varchar(40),
    reportname varchar(200),
    rowsummaryflag varchar(1),
    colsummaryflag varchar(1),
    applyrange varchar(20),
    balanceorient varchar(20),
    iscontainsub varchar(1),
    commentary varchar(500),
    pk_corp varchar(20),
    pk_sob varchar(20),
    pk_org varchar(20),
    pk_orgsob varchar(20),
    pk_psndoc varchar(20),
    getdatamethod varchar(20),
    pk_glorgbook varchar(20),
    issubextend varchar(1),
    subjversion varchar(20),
    qryglorgbook varchar(500),
    primary key (pk_extendreport)
);
create table gl_extendreport_b (
    pk_extendreportb varchar(20) not null,
    pk_extendreport varchar(20),
    codename varchar(200),
    columnkey varchar(60),
    columnname varchar(200),
    coordinateflag varchar(20),
    bdinfotype varchar(20),
    codenameflag varchar(20),
    pk_extendreportprop varchar(20),
    itemorder int,
    pk_corp varchar(20),
    primary key (pk_extendreportb)
);
create table gl_extendreport_p (
    pk_extendreportp varchar(20) not null,
    pk_extendreport varchar(20),
    pk_bdinfo varchar(20),
    pk_bdtable varchar(20),
    pk_corp varchar(20),
    primary key (pk_extendreportp)
);
create table gl_extendreport_rule (
    pk_extendreportrule varchar(20) not null,
    pk_extendreportb varchar(20),
    pk_extendreport varchar(20),
    pk_bdtable varchar(20),
    pk_corp varchar(20),
    primary key (pk_extendreportrule)
);
create table gl_extendreport_item (
    pk_extendreportitem varchar(20) not null,
    caption varchar(200),
    issqlflag varchar(1),
    isselectedflag varchar(1),
    pk_bdinfo varchar(20),
    bdtablealias varchar(60),
    primary key (pk_extendreportitem)
);
create table gl_extendreport_prop (
    pk_extendreportprop varchar(20) not null,
    code varchar(60),
    pname varchar(200),
    extendflag varchar(1),
    propname varchar(60),
    propcaption varchar(200),
    pk_extendreportitem varchar(20),
    priorlevel varchar(20),
    tablename varchar(60),
    tablealias varchar(60),
    columnname varchar(60),
    contablename varchar(60),
    contablealias varchar(60),
    concolumnname varchar(60),
    ressqlstr varchar(1000),
    consqlstr varchar(1000),
    dimenalias varchar(60),
    pk_bdinfo varchar(20),
    pk_corp varchar(20),
    primary key (pk_extendreportprop)
);
create table gl_extendreport_fm (
    pk_glextendreportfm varchar(20) not null,
    pk_glorgbook varchar(20),
    columnname varchar(200),
    columnwidth int,
    pk_extendreport varchar(20),
    pk_corp varchar(20),
    primary key (pk_glextendreportfm)
);
