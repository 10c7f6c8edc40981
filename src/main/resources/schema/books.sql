create table gl_querycondition (
    pk_querycondition varchar(50) not null,
    year varchar(100),
    startperiod varchar(100),
    endperiod varchar(100),
    includeuntalliedflag char(1),
    includerealtimeflag char(1),
    sortstyle int,
    pk_currtype varchar(50),
    pk_corp varchar(50),
    pk_glbook varchar(50),
    pk_glorg varchar(50),
    pk_glorgbook varchar(50),
    pk_accsubj varchar(50),
    booknode varchar(100),
    showsettleinfoflag char(1),
    free1 varchar(100),
    free2 varchar(100),
    free3 varchar(100),
    free4 varchar(100),
    free5 varchar(100),
    primary key (pk_querycondition)
);

create table gl_lastpagedata (
    pk_lastpagedata varchar(50) not null,
    pk_querycondition varchar(50),
    year varchar(100),
    month varchar(100),
    day varchar(19),
    daybak varchar(19),
    pk_corp varchar(50),
    corpcode varchar(100),
    corpname varchar(100),
    pk_vouchertype varchar(50),
    vouchertypename varchar(100),
    pk_currtype varchar(50),
    currtypename varchar(100),
    pk_voucher varchar(50),
    explanation varchar(1000),
    voucherno varchar(100),
    excrate1 decimal(28,8),
    excrate2 decimal(28,8),
    price decimal(28,8),
    averageprice decimal(28,8),
    pk_accsubj varchar(50),
    subjcode varchar(100),
    subjname varchar(100),
    oppositesubj varchar(100),
    subjdirect int,
    balancedirect int,
    bothoriflag char(1),
    assid varchar(100),
    settleinfo varchar(1000),
    digitnum int,
    rowproperty varchar(100),
    subfieldproperty varchar(100),
    debitquant decimal(28,8),
    debitlocalamount decimal(28,8),
    debitamount decimal(28,8),
    debitfracamount decimal(28,8),
    creditquant decimal(28,8),
    creditlocalamount decimal(28,8),
    creditamount decimal(28,8),
    creditfracamount decimal(28,8),
    baldebitquant decimal(28,8),
    baldebitlocalamount decimal(28,8),
    baldebitamount decimal(28,8),
    baldebitfracamount decimal(28,8),
    balcreditquant decimal(28,8),
    balcreditlocalamount decimal(28,8),
    balcreditamount decimal(28,8),
    balcreditfracamount decimal(28,8),
    pk_glbook varchar(50),
    glbookcode varchar(100),
    glbookname varchar(100),
    pk_glorg varchar(50),
    glorgcode varchar(100),
    glorgname varchar(100),
    pk_glorgbook varchar(50),
    free1 varchar(100),
    free2 varchar(100),
    free3 varchar(100),
    free4 varchar(100),
    free5 varchar(100),
    primary key (pk_lastpagedata)
);

create table gl_printitem (
    pk_printitem varchar(50) not null,
    pk_glorgbook varchar(50),
    booknode varchar(100),
    itemcode varchar(100),
    itemname varchar(100),
    itemvalue varchar(1000),
    primary key (pk_printitem)
);

create table gl_printdealclass (
    pk_printdealclass varchar(50) not null,
    code varchar(100),
    name varchar(100),
    classname varchar(100),
    primary key (pk_printdealclass)
);

create table gl_multibook_h (
    pk_multicol varchar(50) not null,
    pk_glorgbook varchar(50),
    pk_corp varchar(50),
    multicolname varchar(100),
    remark varchar(200),
    format int,
    statcoltype int,
    analycoltype varchar(50),
    analymode int,
    primary key (pk_multicol)
);

create table gl_multibook_b1 (
    pk_statcol varchar(50) not null,
    pk_multicol varchar(50),
    statindex int,
    pk_value varchar(50),
    statcolcode varchar(100),
    statcolname varchar(200),
    dsplocation varchar(50),
    primary key (pk_statcol)
);

create table gl_multibook_b2 (
    pk_analycol varchar(50) not null,
    pk_multicol varchar(50),
    analyindex int,
    pk_analycolvalue varchar(50),
    analycolcode varchar(100),
    analycolname varchar(200),
    analyori int,
    primary key (pk_analycol)
);

create table gl_multibook_f (
    pk_columnmode varchar(50) not null,
    pk_multicol varchar(50),
    pk_style varchar(50),
    columnname varchar(100),
    columnkey int,
    columnindex int,
    columnwidth int,
    isfrozen char(1),
    isvisible char(1),
    alignment int,
    fathercolname varchar(200),
    userdata varchar(200),
    primary key (pk_columnmode)
);
